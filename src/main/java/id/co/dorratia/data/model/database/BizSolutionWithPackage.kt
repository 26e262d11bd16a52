/*
 * Pairs one BizSolution with its list of BizSolutionPackage entries in a single value.
 */
package id.co.dorratia.data.model.database

data class BizSolutionWithPackage(
    val bizSolution: BizSolution,
    val bizSolutionPackages: List<BizSolutionPackage>
)
