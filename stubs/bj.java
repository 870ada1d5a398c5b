/* Stand-in for the UI toolkit's border layout bj: the stand-in form puts North, Center, South one under the other. */
public class bj {
}
