package android.databinding;

/**
 * The component interface that the data-binding compiler generates for an app. It has no members,
 * since no layout of this app uses instance binding adapters.
 */
public interface DataBindingComponent {
}
