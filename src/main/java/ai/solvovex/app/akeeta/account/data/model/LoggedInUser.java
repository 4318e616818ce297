package ai.solvovex.app.akeeta.account.data.model;

import com.dorrovo.argracesdk.network.ArgHTTPError;

/**
 * The account being logged in: its name and password, then the access token on success or the
 * error on failure.
 */
public class LoggedInUser {

    private String userName;

    private String password;

    private String accessToken;

    private ArgHTTPError error;

    /**
     * The access token and the error stay null until setupAccessToken or setupError is called.
     */
    public LoggedInUser(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public void setupAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setupError(ArgHTTPError error) {
        this.error = error;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
