package cn.wandersnail.internal.uicommon.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Plain stand-in for the maker's sign-in screen: the sign-in service is not rebuilt, so this
 * screen only says so and nobody gets signed in (the result stays "cancelled").
 */
public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("登录服务在此不可用");
        view.setGravity(Gravity.CENTER);
        setContentView(view);
        setResult(RESULT_CANCELED);
    }
}
