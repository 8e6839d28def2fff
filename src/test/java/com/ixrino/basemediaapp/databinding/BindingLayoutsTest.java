package com.ixrino.basemediaapp.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// The layout of every binding class in the build binds: inflate(LayoutInflater) finds each view with its class.
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private static final String DIR = "com/ixrino/basemediaapp/databinding/";

    @Test
    public void everyBindingInTheBuildInflatesItsLayout() throws Exception {
        Set<String> excluded = new HashSet<>(Files.readAllLines(Paths.get("tools/excluded-sources.txt")));
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar));
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String name : new File("src/main/java/" + DIR).list()) {
            if (!name.endsWith("Binding.java") || excluded.contains(DIR + name)) {
                continue;
            }
            String cls = name.substring(0, name.length() - ".java".length());
            try {
                Object binding = Class.forName("com.ixrino.basemediaapp.databinding." + cls)
                        .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(cls, binding instanceof ViewBinding ? ((ViewBinding) binding).getRoot()
                        : ((androidx.databinding.ViewDataBinding) binding).getRoot());
                for (Field f : binding.getClass().getFields()) {
                    boolean view = View.class.isAssignableFrom(f.getType()) || f.getType().getSimpleName().endsWith("Binding");
                    if (view && !Modifier.isStatic(f.getModifiers()) && f.get(binding) == null) {
                        failures.add(cls + "." + f.getName() + " is null");
                    }
                }
                bound++;
            } catch (Throwable e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(cls + ": " + cause);
            }
        }
        assertTrue("no binding class in the build", bound > 0);
        assertFalse(String.join("\n", failures), !failures.isEmpty());
    }
}
