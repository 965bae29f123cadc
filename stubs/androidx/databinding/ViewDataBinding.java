// Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding, not served by Maven Central):
// the binding type the mapper hands back; no member of it is called.
package androidx.databinding;

public abstract class ViewDataBinding {
}
