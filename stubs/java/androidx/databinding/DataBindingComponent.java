// Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent (the runtime is not
// served here). The project declares no binding adapters needing a component, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
