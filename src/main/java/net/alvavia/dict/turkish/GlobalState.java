package net.alvavia.dict.turkish;

import android.app.Application;

//a class for testing our global state variable
public class GlobalState extends Application {

    /**
     * Holds one string for as long as the application process lives.
     */
    private String testMe;

    public String getTestMe() {
            return testMe;
    }

    public void setTestMe(String testMe) {
            this.testMe = testMe;
    }
}
