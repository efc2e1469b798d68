/*
 * Wires a gated-parking fragment and a wallet helper target to the application component. The
 * factory checks the ObriNixFragment and returns a new subcomponent bound to the component and
 * that fragment. The wallet subcomponent's inject method runs injectHelper, which builds a
 * WalletHelper through newHelper over a WalletRepository that newWalletRepository makes from five
 * of the component's provider fields. Each inject call builds a new helper and a new repository.
 */
package app.di;

import account.AccountFragment;
import base.BaseActivity;
import dagger.internal.Preconditions;
import app.extendsession.ExtendSessionFragment;
import app.zone.detail.FindParkingFragment;
import findparking.FindParkingFragmentInjector;
import app.obrinix.ObriNixFragment;
import io.parking.core.config.AppResourceReader;
import io.parking.core.config.ConfigRepository;
import io.parking.core.data.payments.cards.CardRepository;
import io.parking.core.data.quote.QuoteRepository;
import io.parking.core.data.session.SessionManager;
import io.parking.core.data.session.SessionRepository;
import io.parking.core.data.session.notifications.broadcast.BootReceiver;
import io.parking.core.data.session.notifications.broadcast.BootReceiver_MembersInjector;
import io.parking.core.data.wallet.WalletRepository;
import io.parking.core.ui.scenes.payments.card.PaymentCardEditScene;
import app.di2.SchedulerPoolFactory;
import app.newsession.NewSessionFragment;
import app.paypal.AddPaypalFragment;
import app.paypal2.PayPalEditFragment;
import app.review.AppReviewFragment;
import app.review.AppReviewPreferences;
import app.review.AppReviewScreen;
import review.AppReviewScreenInjector;
import app.review.AppReviewViewModel;
import subcomponents.AccountFragmentSubcomponent;
import subcomponents.AddPaypalFragmentSubcomponent;
import subcomponents.AppReviewFragmentSubcomponent;
import subcomponents.AppReviewScreenSubcomponent;
import subcomponents.BaseActivitySubcomponent;
import subcomponents.ExtendSessionFragmentSubcomponent;
import subcomponents.FindParkingFragmentSubcomponent;
import subcomponents.GatedParkingFragmentSubcomponent;
import subcomponents.NewSessionFragmentSubcomponent;
import subcomponents.PayPalEditFragmentSubcomponent;
import subcomponents.PaymentCardEditSceneSubcomponent;
import subcomponents.WalletFundControllerSubcomponent;
import subcomponents.WalletHelperTargetSubcomponent;
import util.ContextDecorator;
import wallet.WalletScreenInjector;
import app.payment.wallet.WalletViewModel;
import wallet.WalletFundController;
import wallethelper.WalletHelper;
import wallethelper.WalletHelperInjector;
import wallethelper.WalletHelperTarget;

public final class DaggerAppComponent {

  /**
   * Implements GatedParkingFragmentSubcomponent.Factory, the interface the component uses to
   * create subcomponents for ObriNixFragment instances.
   */
  private static final class ObriNixFragmentSubcomponentFactory implements GatedParkingFragmentSubcomponent.Factory {

    private final AppComponentImpl component;

    private ObriNixFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }

    @Override
    public GatedParkingFragmentSubcomponent create(ObriNixFragment obriNixFragment) {
      // The fragment goes through Preconditions.checkNotNull before
      // ObriNixFragmentSubcomponentImpl is created around it.
      Preconditions.checkNotNull(obriNixFragment);
      return new ObriNixFragmentSubcomponentImpl(component, obriNixFragment);
    }
  }

  /**
   * Fills a WalletHelperTarget. The target passed to the constructor is not stored, and only the
   * component is kept.
   */
  private static final class WalletHelperTargetSubcomponentImpl implements WalletHelperTargetSubcomponent {

    private final AppComponentImpl component;
    private final WalletHelperTargetSubcomponentImpl self = this;

    private WalletHelperTargetSubcomponentImpl(AppComponentImpl component, WalletHelperTarget target) {
      this.component = component;
    }

    @Override
    public void inject(WalletHelperTarget instance) {
      injectHelper(instance);
    }

    /**
     * Sets the helper on the target and returns the same target.
     */
    private WalletHelperTarget injectHelper(WalletHelperTarget instance) {
      WalletHelperInjector.injectHelper(instance, newHelper());
      return instance;
    }

    /**
     * The DAOs, the service and the executors are read directly from the component's provider
     * fields, with no static getter in between, and each get() is called once for each repository
     * built.
     */
    private WalletRepository newWalletRepository() {
      return new WalletRepository(
          component.executorsProvider.get(),
          component.providesWalletDaoProvider.get(),
          component.providesOfferDaoProvider.get(),
          component.providesWalletTransactionDaoProvider.get(),
          component.walletServiceProvider.get());
    }

    /**
     * Each call creates a new WalletHelper over a new WalletRepository, so separate injected
     * targets never share a helper instance.
     */
    private WalletHelper newHelper() {
      return new WalletHelper(newWalletRepository());
    }
  }

}
