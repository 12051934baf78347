package com.cylara.news;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Method;

/**
 * Binds the home module's layouts whose binding classes are in the build, the way the module's
 * generated mapper (com.cylara.news.home.DataBinderMapperImpl, joined first) does, while that mapper
 * waits for the rest of the module's bindings: the layout's tag, "layout[-qualifiers]/name_0",
 * names the binding, com.cylara.news.home.databinding.NameBinding[Qualifiers]Impl.
 */
public class HomeBindingsMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout")) {
            return null;
        }
        String[] parts = ((String) tag).split("/");
        String layout = parts[1].substring(0, parts[1].lastIndexOf('_'));
        String name = "com.cylara.news.home.databinding." + camel(layout) + "Binding"
                + camel(parts[0].substring("layout".length())) + "Impl";
        try {
            Class<?> binding = Class.forName(name);
            try {
                Method create = binding.getMethod("create", DataBindingComponent.class, View.class);
                return (ViewDataBinding) create.invoke(null, component, view);
            } catch (NoSuchMethodException e) {
                return (ViewDataBinding) binding.getConstructor(DataBindingComponent.class, View.class)
                        .newInstance(component, view);
            }
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    private static String camel(String s) {
        StringBuilder out = new StringBuilder();
        for (String word : s.split("[_-]")) {
            if (!word.isEmpty()) out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return out.toString();
    }
}
