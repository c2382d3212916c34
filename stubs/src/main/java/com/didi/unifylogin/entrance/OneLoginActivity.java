/*
 * Stand-in for the sign-in SDK's sign-in page (com.didi.unifylogin.entrance): a plain screen where a
 * phone number is typed and confirmed; the SDK then keeps a new ticket and the number (LoginStore)
 * and the page ends with RESULT_OK for its caller. An empty number is refused on the page.
 */
package com.didi.unifylogin.entrance;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.didi.unifylogin.store.LoginStore;

import java.util.UUID;

public class OneLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText phone = new EditText(this);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setHint("Phone number");
        Button confirm = new Button(this);
        confirm.setText("Sign in");
        confirm.setOnClickListener(v -> {
            String number = phone.getText().toString().trim();
            if (number.isEmpty()) {
                phone.setError("Enter your phone number");
                return;
            }
            LoginStore.getInstance().setAccount(number);
            LoginStore.getInstance().setToken(UUID.randomUUID().toString());
            setResult(RESULT_OK);
            finish();
        });
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(phone);
        page.addView(confirm);
        setContentView(page);
    }
}
