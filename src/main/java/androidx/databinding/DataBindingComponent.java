package androidx.databinding;

/**
 * The project's binding adapters are all static (see ch.brironex.tv.extension.Bindings), so the
 * component carries no adapter instances.
 */
public interface DataBindingComponent {
}
