package D4

/** kotlin.Unit under the name the compiled lambdas of A0.a_2 return it by (D4.A_2.a). */
typealias A_2 = Unit

/** The Unit value itself, read as D4.A_2.a. */
val Unit.a: Unit get() = this
