/*
 * Koin definition that builds the Moshi instance Retrofit uses to convert JSON, with one adapter
 * for java.util.Date. It is registered as a single, so one instance is shared.
 */
package app.di;

import com.squareup.moshi.Moshi;

import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import java.util.Date;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class MoshiDefinition extends Lambda<Moshi> implements Function2<Scope, DefinitionParameters, Moshi> {
    public static final MoshiDefinition INSTANCE = new MoshiDefinition();

    MoshiDefinition() {
        super(2);
    }

    @Override
    public final Moshi invoke(Scope $receiver, DefinitionParameters it) {
        // nullSafe maps a JSON null to a null Date instead of passing it to the RFC 3339 parser.
        Moshi moshi = new Moshi.Builder()
                .add(Date.class, new Rfc3339DateJsonAdapter().nullSafe())
                .build();
        return moshi;
    }
}
