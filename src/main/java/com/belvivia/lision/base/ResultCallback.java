/*
 * Receives the result code of an activity started through startForResult, at most once per
 * request.
 */
package com.belvivia.lision.base;

public interface ResultCallback {

    void onResult(int resultCode);

}
