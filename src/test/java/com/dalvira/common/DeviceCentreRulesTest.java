/*
 * Three rules of the device-centre screens, checked without binding a real device: how the Wi-Fi
 * settings screen labels a signal reading, how the update screen formats a millisecond timestamp,
 * and how the rename screen checks a nickname before and after the server answers. Each check
 * builds its screen straight from an intent carrying the extras that screen reads.
 * Application-wide socket state is set first wherever a screen reads it.
 */
package com.dalvira.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvira.baselib.weight.TitleBar;
import com.dalvira.common.contreal.SocketBean;
import com.dalvira.common.view.device.ChangedevicenameActivity;
import com.dalvira.common.view.device.CheckforupdatesActivity;
import com.dalvira.common.view.device.WIFIsetingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.time.Duration;
import java.util.TimeZone;

import io.socket.client.IO;

/** The rules the device centre's screens rest on: signal bands, update date, name checks. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCentreRulesTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the Wi-Fi settings screen shows for the reading the app holds (null: none yet). */
    private static String signal(Integer dbm) {
        ApplicationClass app = ApplicationClass.getApplication();
        // A socket object is set so the screen has one to use; the reading it shows comes from the
        // SocketBean set below.
        app.setSocket(IO.socket(URI.create("http://127.0.0.1:1")));
        SocketBean bean = null;
        // A null reading leaves no bean at all, which is the no-reading-yet case.
        if (dbm != null) {
            bean = new SocketBean();
            bean.setWifiSignal(dbm);
        }
        app.setSocketBean(bean);
        WIFIsetingActivity wifi = Robolectric.buildActivity(WIFIsetingActivity.class,
                new Intent(app, WIFIsetingActivity.class).putExtra("deviceid", "0")).setup().get();
        return text(wifi, R.id.yoursingle) + " / " + text(wifi, R.id.wifisignal);
    }

    @Test
    public void signalLabelFollowsTheDbmBands() {
        // As asserted, -54 dBm counts as excellent and -55 already as fair, so the boundary lies
        // between them. -75 is weak, and with no reading the screen shows 0 dBm and weak.
        assertEquals("Signal strength: Excellent / -54 dBm", signal(-54));
        assertEquals("Signal strength: Fair / -55 dBm", signal(-55));
        assertEquals("Signal strength: Weak / -75 dBm", signal(-75));
        assertEquals("Signal strength: Weak / 0 dBm", signal(null));
    }

    @Test
    public void updateDateReadsMonthDayYear() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The timestamp is noon UTC, so formatting in the machine's own zone could move the
            // day; UTC fixes the expected text.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            Intent intent = new Intent(ApplicationClass.getApplication(), CheckforupdatesActivity.class)
                    .putExtra("creattime", 1709640000000L);
            assertEquals("Mar 05, 2024", text(Robolectric.buildActivity(CheckforupdatesActivity.class, intent)
                    .setup().get(), R.id.tvupcreattime));
        } finally {
            // The default zone is put back even if the assertion fails, so later tests see the
            // machine's own zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void renameChecksTheNameAndShowsTheServersRefusal() throws Exception {
        TestServer.start();
        TestServer.signedIn("centre-rules@example.com", "secret12");
        ChangedevicenameActivity rename = Robolectric.buildActivity(ChangedevicenameActivity.class,
                new Intent(ApplicationClass.getApplication(), ChangedevicenameActivity.class)
                        .putExtra("deviceid", "no-such-device")).setup().get();
        EditText name = rename.findViewById(R.id.eddevicename);
        TextView save = ((TitleBar) rename.findViewById(R.id.titlebar)).getRightView();

        // An empty name should show the nickname-null message from the click alone.
        save.performClick();
        assertEquals(rename.getString(R.string.inputnicknamenull), text(rename, R.id.changedevicenametoast));
        // 129 characters is over the limit. The length message appears as soon as the text is set,
        // and a later click keeps the same message.
        name.setText(new String(new char[129]).replace('\0', 'a'));
        assertEquals(rename.getString(R.string.nicknamelengh), text(rename, R.id.changedevicenametoast));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save.performClick();
        assertEquals(rename.getString(R.string.nicknamelengh), text(rename, R.id.changedevicenametoast));

        name.setText("Lamp");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save.performClick();
        // The server's refusal text goes into the same toast view, and the screen stays open
        // instead of finishing.
        TestServer.await(() -> text(rename, R.id.changedevicenametoast).equals("Device not found"));
        assertFalse(rename.isFinishing());
    }
}
