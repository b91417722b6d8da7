/* Stand-in for the LeanCloud SDK's AVException (com.avos.avoscloud): a failed call, with LeanCloud's error code in its message. */
package com.avos.avoscloud;

public class AVException extends Exception {

    public AVException(int code, String message) {
        super(code + ": " + message);
    }
}
