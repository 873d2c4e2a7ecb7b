// Stand-in for the androidx.databinding runtime (Android Gradle plugin data binding), not served on Maven Central: only the members this app calls.
package androidx.databinding;

/** Told when a view attribute bound two-way has changed, so the value can be written back. */
public interface InverseBindingListener {
    void onChange();
}
