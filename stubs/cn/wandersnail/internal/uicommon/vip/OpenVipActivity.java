package cn.wandersnail.internal.uicommon.vip;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Plain stand-in for the maker's VIP purchase screen: billing is not rebuilt, so this screen only
 * says so; nothing is paid and nobody becomes VIP (the result stays "cancelled").
 */
public class OpenVipActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("VIP开通服务在此不可用，未付款");
        view.setGravity(Gravity.CENTER);
        setContentView(view);
        setResult(RESULT_CANCELED);
    }
}
