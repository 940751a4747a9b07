// Stand-in for Google Fit's sign-in options (Google Fit is not served): the data types the app asks access to.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final List<String> types;

    private FitnessOptions(List<String> types) {
        this.types = types;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("types", new ArrayList<>(types));
        return bundle;
    }

    @Override
    public List<Scope> getImpliedScopes() {
        // Always empty, where Google Play services' FitnessOptions returns the fitness OAuth
        // scopes that its read and write data types need.
        return Collections.emptyList();
    }

    public static final class Builder {
        private final List<String> types = new ArrayList<>();

        public Builder addDataType(DataType dataType) {
            return addDataType(dataType, ACCESS_READ);
        }

        public Builder addDataType(DataType dataType, int access) {
            types.add(dataType.getName() + (access == ACCESS_WRITE ? ":write" : ":read"));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(types);
        }
    }
}
