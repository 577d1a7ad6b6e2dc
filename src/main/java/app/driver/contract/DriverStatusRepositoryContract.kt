package app.driver.contract

/** Type under which the driver-status repository is handed out. */
interface DriverStatusRepositoryContract
