package app.ui.follow;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import rc.l_2;
import rc.u_2;

import app.settings.AccountViewModel;

/**
 * Lazy factory for AccountViewModel; SerieFragment passes null qualifier, parameters and extras,
 * so only the owner producer matters.
 */
public final class FollowViewModelProvider extends l_2 implements qc.a_2 {
    final Fragment fragment;
    final ne.a_2 qualifier;
    final qc.a_2 parameters;
    final qc.a_2 ownerProducer;
    final qc.a_2 extrasProducer;

    public FollowViewModelProvider(Fragment fragment, ne.a_2 qualifier, qc.a_2 parameters, qc.a_2 ownerProducer, qc.a_2 extrasProducer) {
        super(0);
        this.fragment = fragment;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.ownerProducer = ownerProducer;
        this.extrasProducer = extrasProducer;
    }

    @Override
    public final ViewModel invoke() {
        Fragment owner = this.fragment;
        ne.a_2 qualifier = this.qualifier;
        qc.a_2 parameters = this.parameters;
        qc.a_2 ownerProducer = this.ownerProducer;
        qc.a_2 extrasProducer = this.extrasProducer;
        return zd.b_2.a(owner, qualifier, parameters, ownerProducer, u_2.b(AccountViewModel.class), extrasProducer);
    }
}
