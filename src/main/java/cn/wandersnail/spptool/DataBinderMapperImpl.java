/*
 * Turns a layout id into a binding object. It builds the binding class name from the layout's
 * resource name and constructs that class by reflection. It also maps tags and BR ids back to
 * layout ids and names through reflection over R.layout and BR. The merged mapper calls it, and
 * collectDependencies adds the base adapters library's mapper.
 */
package cn.wandersnail.spptool;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the binding class of each data-binding layout from the tag on the layout's root view:
 * the tag "layout/foo_bar_0" is bound by databinding.FooBarBindingImpl, as data binding names it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Only the first variant tag, ending in _0, is accepted, so a root carrying any other tag
        // throws here.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        StringBuilder cls = new StringBuilder("cn.wandersnail.spptool.databinding.");
        for (String part : name.split("_")) {
            // Example: foo_bar becomes FooBar. An empty part, from a doubled or trailing
            // underscore, makes charAt(0) throw.
            cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (ViewDataBinding) Class.forName(cls.append("BindingImpl").toString())
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ClassNotFoundException e) {
            // A missing class means no binding exists for this layout here, and null reports that
            // to the caller.
            return null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several roots are never bound by this mapper.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Example: "layout/foo_bar_0" keeps the characters from index 7 up to length minus 2,
            // giving foo_bar. The static R.layout field with that name holds the id, and a missing
            // field gives 0.
            return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Scans BR's public fields linearly. The first one whose value equals localId supplies the
        // name, and null comes back if none matches.
        for (Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Lets the merged mapper also find the bindings of the base adapters library.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
