package com.velviro.llj.and;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// the build's own check until the application class is in the build
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void resourcesResolveUnderTheAppPackage() {
        Context context = RuntimeEnvironment.getApplication();
        assertNotEquals(0, context.getResources().getIdentifier("app_name", "string", context.getPackageName()));
    }
}
