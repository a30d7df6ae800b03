package org.talnozo.self_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.TableLanguagesBinding;

/**
 * Every binding layout the app's mapper knows inflates through DataBindingUtil into its binding
 * class with all view fields found and its texts bound; a view whose tag names no layout is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void everyLayoutBindsItsViewsAndAnUnknownTagIsRefused() throws IllegalAccessException {
        // Translations are shared by the whole run: the texts must show their own keys here.
        localization.LocalizationManager.translations = new java.util.HashMap<>();
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        Resources resources = context.getResources();
        List<String> missing = new ArrayList<>();
        for (int i = 0; i < DataBinderMapperImpl.layoutIds.size(); i++) {
            int layoutId = DataBinderMapperImpl.layoutIds.keyAt(i);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            assertNotNull(resources.getResourceEntryName(layoutId), binding);
            assertSame(binding, DataBindingUtil.bind(binding.getRoot()));
            binding.executePendingBindings();
            assertFalse(binding.hasPendingBindings());
            for (Field field : binding.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())
                        && field.get(binding) == null) {
                    missing.add(resources.getResourceEntryName(layoutId) + "." + field.getName());
                }
            }
        }
        assertEquals("view fields not found", new ArrayList<String>(), missing);

        TableLanguagesBinding permission = DataBindingUtil.inflate(inflater, R.layout.activity_permission, null, false);
        permission.executePendingBindings();
        assertEquals(context.getString(R.string.permission_description),
                permission.permissionDescriptionTextView.getText().toString());

        View unknown = new FrameLayout(context);
        unknown.setTag("layout/activity_unknown_0");
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(unknown));
        assertEquals("View is not a binding layout. Tag: layout/activity_unknown_0", refused.getMessage());
    }
}
