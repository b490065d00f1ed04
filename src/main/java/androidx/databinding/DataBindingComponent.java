package androidx.databinding;

/**
 * The app's binding component: it has no instance binding adapters, all of them are static.
 */
public interface DataBindingComponent {
}
