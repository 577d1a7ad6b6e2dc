package app.di;

import app.di.internal.Provider;
import app.module.ApplicationModule;
import app.proto.StringHelpers;

import pe.gartarex.driver.DriverComponentBase;

/**
 * Holds one provider per binding index, 0 through 46. Each index is used exactly once.
 */
public final class AppComponent extends DriverComponentBase {
    /**
     * Points to this instance. It is set first in the constructor, before any provider is made.
     */
    public final AppComponent self;
    public final ApplicationModule module;
    public final Provider routeRepositoryProvider;
    public final Provider bindingD;
    public final Provider bindingE;
    public final Provider userUseCaseProvider;
    public final Provider bindingG;
    public final Provider bindingH;
    public final Provider bindingI;
    public final Provider bindingJ;
    public final Provider bindingK;
    public final Provider bindingL;
    public final Provider bindingM;
    public final Provider bindingN;
    public final Provider sessionUseCaseProvider;
    public final Provider bindingP;
    public final Provider bindingQ;
    public final Provider bindingR;
    public final Provider bindingS;
    public final Provider bindingT;
    public final Provider bindingU;
    public final Provider bindingV;
    public final Provider bindingW;
    public final Provider profileRepositoryProvider;
    public final Provider bindingY;
    public final Provider bindingZ;
    public final Provider bindingAA;
    public final Provider routeRepositoryProvider2;
    public final Provider bindingCC;
    public final Provider tripRepositoryProvider;
    public final Provider bindingEE;
    public final Provider vehicleRepositoryProvider;
    public final Provider locationRepositoryProvider;
    public final Provider bindingHH;
    public final Provider notificationServiceProvider;
    public final Provider bindingJJ;
    public final Provider documentRepositoryProvider;
    public final Provider documentUseCaseProvider;
    public final Provider bindingMM;
    public final Provider tokenStoreProvider;
    public final Provider bindingOO;
    public final Provider bindingPP;
    public final Provider bindingQQ;
    public final Provider bindingRR;
    public final Provider bindingSS;
    public final Provider authRepositoryProvider;
    public final Provider bindingUU;
    public final Provider bindingVV;
    public final Provider bindingWW;

    /**
     * Field order does not follow index order. routeRepositoryProvider is index 3 and
     * routeRepositoryProvider2 is index 22, which are two separate bindings.
     */
    public AppComponent(ApplicationModule module) {
        // Every makeProvider call below receives this while later fields are still null. A get()
        // made before the constructor returns would see them as null.
        this.self = this;
        this.module = module;
        // Each binding is identified by its index.
        this.routeRepositoryProvider = StringHelpers.makeProvider(this, 3);
        this.bindingD = StringHelpers.makeProvider(this, 2);
        this.bindingE = StringHelpers.makeProvider(this, 1);
        this.userUseCaseProvider = StringHelpers.makeProvider(this, 5);
        this.bindingG = StringHelpers.makeProvider(this, 4);
        this.bindingH = StringHelpers.makeProvider(this, 6);
        this.bindingI = StringHelpers.makeProvider(this, 0);
        this.bindingJ = StringHelpers.makeProvider(this, 10);
        this.bindingK = StringHelpers.makeProvider(this, 11);
        this.bindingL = StringHelpers.makeProvider(this, 9);
        this.bindingM = StringHelpers.makeProvider(this, 8);
        this.bindingN = StringHelpers.makeProvider(this, 7);
        // This is index 12. ViewModelFactory casts this binding to DriverRepository, so the object
        // behind index 12 must implement it.
        this.sessionUseCaseProvider = StringHelpers.makeProvider(this, 12);
        this.bindingP = StringHelpers.makeProvider(this, 13);
        this.bindingQ = StringHelpers.makeProvider(this, 17);
        this.bindingR = StringHelpers.makeProvider(this, 16);
        this.bindingS = StringHelpers.makeProvider(this, 15);
        this.bindingT = StringHelpers.makeProvider(this, 18);
        this.bindingU = StringHelpers.makeProvider(this, 19);
        this.bindingV = StringHelpers.makeProvider(this, 14);
        this.bindingW = StringHelpers.makeProvider(this, 21);
        this.profileRepositoryProvider = StringHelpers.makeProvider(this, 20);
        this.bindingY = StringHelpers.makeProvider(this, 23);
        this.bindingZ = StringHelpers.makeProvider(this, 25);
        this.bindingAA = StringHelpers.makeProvider(this, 24);
        this.routeRepositoryProvider2 = StringHelpers.makeProvider(this, 22);
        this.bindingCC = StringHelpers.makeProvider(this, 27);
        this.tripRepositoryProvider = StringHelpers.makeProvider(this, 26);
        this.bindingEE = StringHelpers.makeProvider(this, 29);
        this.vehicleRepositoryProvider = StringHelpers.makeProvider(this, 28);
        this.locationRepositoryProvider = StringHelpers.makeProvider(this, 30);
        this.bindingHH = StringHelpers.makeProvider(this, 32);
        this.notificationServiceProvider = StringHelpers.makeProvider(this, 31);
        this.bindingJJ = StringHelpers.makeProvider(this, 34);
        this.documentRepositoryProvider = StringHelpers.makeProvider(this, 33);
        this.documentUseCaseProvider = StringHelpers.makeProvider(this, 35);
        this.bindingMM = StringHelpers.makeProvider(this, 36);
        this.tokenStoreProvider = StringHelpers.makeProvider(this, 37);
        this.bindingOO = StringHelpers.makeProvider(this, 38);
        this.bindingPP = StringHelpers.makeProvider(this, 39);
        this.bindingQQ = StringHelpers.makeProvider(this, 40);
        this.bindingRR = StringHelpers.makeProvider(this, 41);
        this.bindingSS = StringHelpers.makeProvider(this, 43);
        this.authRepositoryProvider = StringHelpers.makeProvider(this, 42);
        this.bindingUU = StringHelpers.makeProvider(this, 45);
        // bindingVV (index 44) is cast to VehicleRepositoryContract by the register view model.
        // vehicleRepositoryProvider (index 28) is cast to VehicleStatusRepositoryContract instead.
        this.bindingVV = StringHelpers.makeProvider(this, 44);
        this.bindingWW = StringHelpers.makeProvider(this, 46);
    }
}
