/*
 * Callback used by the user-info task when its delay is nonzero; each result it receives is
 * completed with a new empty string map.
 */
package com.o.social;

import java.util.HashMap;

import app.bridge.api.ALiYunUploader;
import app.bridge.api.ResultCallback;

public class UpdateUserInfoCallback implements ResultCallback {

public final UpdateUserInfoTask outer;

public UpdateUserInfoCallback(UpdateUserInfoTask o){outer=o;}
@Override
        public void onResult(ALiYunUploader result) {
        result.complete(new HashMap<String, String>());
        }
        }
