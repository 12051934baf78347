package androidx.databinding;

/**
 * The component an app build generates to hold the instances of non-static binding adapters.
 * This app's adapters are all static, so it declares none.
 */
public interface DataBindingComponent {
}
