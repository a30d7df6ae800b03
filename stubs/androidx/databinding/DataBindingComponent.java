// Stand-in for the androidx data-binding runtime (androidx.databinding is not served here).
package androidx.databinding;

/**
 * Passed through to the bindings; no layout of this app uses binding adapters that need one.
 */
public interface DataBindingComponent {
}
