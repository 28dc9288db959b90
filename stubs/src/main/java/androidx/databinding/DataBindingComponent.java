/*
 * Stand-in for androidx.databinding.DataBindingComponent (androidx data binding runtime, which is
 * not served here). The app defines no binding adapters, so the component carries no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
