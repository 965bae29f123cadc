// Stand-in for the hotfix runtime (outside code): no patch is loaded, so each query answers
// "not patched" and the calling method runs its own body.
package com.xiaomi.gamecenter.sdk.robust;

public final class PatchProxy {

    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect,
            boolean isStatic, int methodId, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }

    public static PatchProxyResult a(Object[] args, Object target, ChangeQuickRedirect redirect,
            boolean isStatic, int methodId, Class[] paramTypes, Class returnType) {
        return proxy(args, target, redirect, isStatic, methodId, paramTypes, returnType);
    }
}
