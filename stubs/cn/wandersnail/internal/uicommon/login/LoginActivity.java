package cn.wandersnail.internal.uicommon.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.wandersnail.internal.api.Api;

/**
 * Plain stand-in for the maker's sign-in screen (the sign-in service is not rebuilt): it signs in
 * the account typed if the Api's data file holds it, with no real check, and ends with RESULT_OK;
 * left without signing in, the result stays "cancelled".
 */
public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText account = new EditText(this);
        account.setHint("账号");
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> Api.instance().login(account.getText().toString().trim(), (success, code, msg, data) -> {
            if (success) {
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }));
        layout.addView(account);
        layout.addView(login);
        setContentView(layout);
        setResult(RESULT_CANCELED);
    }
}
