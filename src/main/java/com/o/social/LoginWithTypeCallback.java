/*
 * Callback passed to an agent's typed login; each result it receives is completed with a new empty
 * string map.
 */
package com.o.social;

import java.util.HashMap;

import app.bridge.api.ALiYunUploader;
import app.bridge.api.ResultCallback;

public class LoginWithTypeCallback implements ResultCallback {

public final LoginWithTypeTask outer;

public LoginWithTypeCallback(LoginWithTypeTask o){outer=o;}
@Override
            public void onResult(ALiYunUploader result) {
            result.complete(new HashMap<String, String>());
            }
            }
