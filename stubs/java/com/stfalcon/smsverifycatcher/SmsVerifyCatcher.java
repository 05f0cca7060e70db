// Stand-in for the SMS verification-code catcher library: the app only declares a field of this
// type and never creates one, so the type alone is given.
package com.stfalcon.smsverifycatcher;

public class SmsVerifyCatcher {
}
