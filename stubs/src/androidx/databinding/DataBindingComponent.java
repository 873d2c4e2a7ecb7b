// Stand-in for the androidx.databinding runtime (Android Gradle plugin data binding), not served on Maven Central: only the members this app calls.
package androidx.databinding;

/** Marker for the object that supplies binding adapters; the generated code only passes it along. */
public interface DataBindingComponent {
}
