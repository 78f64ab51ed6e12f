/*
 * Stand-in for the host platform (cn.myapps), the program this service runs inside, which is not part of this
 * project: only the members this project calls, written from those callers.
 */
package cn.myapps.common.exception;

public class OBPMValidateException extends RuntimeException {
    public OBPMValidateException(String message) {
        super(message);
    }
}
