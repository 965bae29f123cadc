// Stand-in for the hotfix runtime's answer (outside code). Callers read it under two pairs of
// names: a/b and isSupported/result; both say "not patched" here.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean a;
    public Object b;
    public boolean isSupported;
    public Object result;
}
