package co.ab180.airbridge;

public final class R {
    private R() { }

    public static final class xml {
        private xml() { }

        /** Resource ID for xml/airbridge_auto_backup_rules. Value: 2131820544. */
        public static final int airbridge_auto_backup_rules = 2131820544;
    }

    public static final class array {
        private array() { }

        /** Resource ID for arrays/co_ab180_airbridge_custom_domains. Value: 2130903040. */
        public static final int co_ab180_airbridge_custom_domains = 2130903040;
    }
}
