/*
 * Robolectric tests of the start-up integrity check: one creates the real activity and expects it
 * to finish after a single error log, the other passes AssetsIntegrity.check() a mocked
 * AssetManager whose assets all read "other" and expects a tampering exception.
 */
package com.prinolix.antitampering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import net.zalvidor.vodafone.BuildConfig;

@RunWith(RobolectricTestRunner.class)
public class AntiTamperingActivityTest {

    @Test
    public void startFinishesWhenTheCheckFails() {
        // The packaged app holds no web build, so the first listed asset is missing.
        ActivityController<AntiTamperingActivity> controller =
                Robolectric.buildActivity(AntiTamperingActivity.class).create();

        assertEquals(BuildConfig.APPLICATION_ID, controller.get().getPackageName());
        // finish() in the activity's catch block is what sets this flag.
        assertTrue(controller.get().isFinishing());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AntiTampering");
        // Exactly one entry, at error level, shows the Log.i success line never ran.
        assertEquals(1, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
    }

    @Test
    public void checkThrowsWhenContentDiffers() throws Exception {
        AssetManager assets = mock(AssetManager.class);
        // Spied so the test can later verify close() on this real stream.
        InputStream stream = spy(new ByteArrayInputStream("other".getBytes(StandardCharsets.UTF_8)));
        // Every asset name opened gets the same stream, so each content comparison sees "other".
        when(assets.open(anyString())).thenReturn(stream);

        try {
            AssetsIntegrity.check(assets);
            fail("changed content passed the check");
        } catch (Exception e) {
            assertTrue(e.getMessage().matches("Content of .+ has been tampered"));
        }
        // The stream must be closed even though check() ended by throwing.
        verify(stream).close();
    }
}
