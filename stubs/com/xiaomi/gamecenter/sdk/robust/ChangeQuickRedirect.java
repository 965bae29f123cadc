// Stand-in for the hotfix runtime's redirect hook (outside code): no patch is ever loaded,
// so every class's changeQuickRedirect stays null and every method runs its own body.
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
}
