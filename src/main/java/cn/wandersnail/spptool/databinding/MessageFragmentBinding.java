/*
 * Declares typed references to a message screen's views: the list, a progress bar, an empty-state
 * image and two text views. It also holds the view model that a subclass binds. A subclass creates
 * it by passing the views it mapped and the number of fields it observes.
 */
package cn.wandersnail.spptool.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.spptool.ui.msg.MessageViewModel;

/**
 * Base for the message list: the views of message_fragment and the viewModel variable;
 * MessageFragmentBindingImpl does the binding.
 */
public abstract class MessageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvMarkAllRead;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The subclass assigns this in setViewModel. getViewModel returns null before that.
   */
  @Bindable
  protected MessageViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; ViewDataBinding uses
   * it to size its observer slots.
   */
  protected MessageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivEmpty, ProgressBar progressBar, RecyclerView recyclerView,
      AppCompatTextView tvMarkAllRead, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tvMarkAllRead = tvMarkAllRead;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract: storing the model and scheduling any pass are left to the subclass.
   */
  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  @Nullable
  public MessageViewModel getViewModel() {
    return mViewModel;
  }
}
