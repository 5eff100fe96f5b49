package com.zaltano.armor.newmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;


import com.zaltano.armor.newmod.activity.AgeActivity;
import com.zaltano.armor.newmod.databinding.ActivityAgeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherShowsAgeForm() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.zaltano.armor.newmod");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        assertEquals(AgeActivity.class.getName(), info.activityInfo.name);
        AgeActivity activity = Robolectric.setupActivity(AgeActivity.class);
        assertNotNull(activity.findViewById(R.id.btnDone));
    }
}
