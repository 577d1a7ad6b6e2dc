package answers

typealias AnswerStateFactory = app.state.AnswerStateFactory
