// The component interface that the data-binding compiler writes into each app: empty, as every binding adapter
// of the app (common/utility/utilities/BindingUtility.kt) is static.
package androidx.databinding;

public interface DataBindingComponent {
}
