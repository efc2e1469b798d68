package util.math;

/** An abstract base class for arithmetic. */
abstract class BaseMath {
}
