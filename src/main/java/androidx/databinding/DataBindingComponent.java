package androidx.databinding;

/**
 * The component that the data-binding compiler generates for each app; this app defines no
 * binding adapters, so it has no members. ActivityPayupgBindingImpl names it.
 */
public interface DataBindingComponent {
}
