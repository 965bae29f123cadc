// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding, not served by Maven
// Central): the component the mapper is handed; no member of it is called.
package androidx.databinding;

public interface DataBindingComponent {
}
