/*
 * Callback passed to an agent's login; each result it receives is completed with a new empty
 * string map.
 */
package com.o.social;

import java.util.HashMap;

import app.bridge.api.ALiYunUploader;
import app.bridge.api.ResultCallback;

public class LoginCallback implements ResultCallback {

public final LoginTask outer;

public LoginCallback(LoginTask o){outer=o;}
@Override
            public void onResult(ALiYunUploader result) {
            result.complete(new HashMap<String, String>());
            }
            }
