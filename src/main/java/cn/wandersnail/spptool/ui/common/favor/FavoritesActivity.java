/*
 * Shows the favorites screen. The base binding activity supplies the layout and the view model
 * from the two overrides, and onCreate then wires a RecyclerView to an adapter backed by that view
 * model. Row gestures come from a SimpleItemTouchCallback attached through ItemTouchHelper.
 */
package cn.wandersnail.spptool.ui.common.favor;

import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.wandersnail.spptool.R;
import cn.wandersnail.spptool.databinding.FavoritesActivityBinding;
import cn.wandersnail.spptool.ui.BaseBindingActivity;
import cn.wandersnail.widget.recyclerview.SimpleItemTouchCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FavoritesActivity extends BaseBindingActivity<FavoritesViewModel, FavoritesActivityBinding> {
    
    @Override
    public int getLayoutId() {
        return R.layout.favorites_activity;
    }
    
    @NonNull
    @Override
    public Class<FavoritesViewModel> getViewModelClass() {
        return FavoritesViewModel.class;
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(getBinding().toolbar);
        getBinding().setViewModel(getViewModel());
        // The adapter gets the view model so its rows can read and act on the favorites data. The
        // same adapter instance goes to the touch callback, so gestures reach the list it shows.
        FavoritesRecyclerAdapter adapter = new FavoritesRecyclerAdapter(getViewModel());
        //初始化Item滑动监听回调
        SimpleItemTouchCallback callback = new SimpleItemTouchCallback(adapter);
        // Long-press dragging is turned off, so a long press on a row does not start a reorder
        // drag.
        callback.setLongPressDragEnabled(false);
        getBinding().favoritesList.setAdapter(adapter);
        getBinding().favoritesList.setLayoutManager(new LinearLayoutManager(this));
        // The list promises that item changes never resize the RecyclerView itself, which lets
        // layout passes skip re-measuring it.
        getBinding().favoritesList.setHasFixedSize(true);
        //把回调传到ItemTouchHelper中
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        //触发拖拽动作的支持RecyclerView
        helper.attachToRecyclerView(getBinding().favoritesList);
    }
}
