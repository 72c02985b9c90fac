// Stands for androidx.preference.PreferenceFragmentCompat (shrunk name p.x.f_2): extends it.
// The library's onCreatePreferences and onPreferenceTreeClick are handed to f and e; b is findPreference.
package p.x;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

public abstract class f_2 extends PreferenceFragmentCompat {
    public abstract void f(Bundle savedInstanceState, String rootKey);

    public boolean e(Preference preference) {
        return super.onPreferenceTreeClick(preference);
    }

    public <T extends Preference> T b(CharSequence key) {
        return findPreference(key);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        f(savedInstanceState, rootKey);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        return e(preference);
    }
}
