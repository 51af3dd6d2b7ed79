// Stand-in for the activation client of the maker's guard library (com.evrivo.guard.Helper),
// which re-activates a stored serial on the activation server.
// A licence check: this stand-in refuses every activation, and like the real client it still
// sends its message to the caller's handler, so the caller goes on as it does after a refusal.
package com.evrivo.guard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class Helper {
	public static void activate(Context context, String serial, Handler handler) {
		Message.obtain(handler, 0).sendToTarget();
	}
}
