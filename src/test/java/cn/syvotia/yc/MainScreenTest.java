/*
 * Checks the main screen right after sign-in: the MotionLayout rests in its base state and the
 * header shows the account's name and role.
 */
package cn.syvotia.yc;

import static org.junit.Assert.*;

import cn.syvotia.yc.ui.MainActivity;

import android.widget.TextView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import org.junit.Test;

public class MainScreenTest extends JobTest {
    @Test
    public void pageInitCompleteShowsBaseStateAndGetsUser() throws Exception {
        MainActivity activity = openMain("13800000003");
        MotionLayout root = activity.findViewById(R.id.rootLayout);
        assertEquals(R.id.baseState, root.getCurrentState());
        assertEquals("李辅导", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("辅导员", ((TextView) activity.findViewById(R.id.tvRole)).getText().toString());
        // The reply to initComplete must carry the signed-in user, matched here by phone.
        String answer = page(activity, "{\"method\":\"initComplete\"}");
        assertTrue(answer, answer.contains("\"phone\":\"13800000003\""));
    }
}
