package MimeTra;

import android.app.Activity;

public class OnlineLoginActivity {

    Activity activity;

    public OnlineLoginActivity(Activity activity) {
        this.activity = activity;
    }

    public void LoginAccount(String username, String password) {
    }

    public void GetAccountsFromLive(String empNo) {
    }

    public void GetExpenseType() {
    }

    public void GetParticulars() {
    }

    public void GetDepartment() {
    }

    public void GetCustomerFromLive() {
    }

    public void GetItemFromLive() {
    }
}
